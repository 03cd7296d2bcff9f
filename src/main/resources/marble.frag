// A plain marble blue, lit.
#version 120
varying float light;
void main()
{
    gl_FragColor = vec4(vec3(0.5, 0.6, 0.9) * light, 1.0);
}
